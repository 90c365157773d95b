package savedstate;

import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

import org.jetbrains.annotations.NotNull;

/**
 * An owner of a {@link SavedStateRegistry}.
 */
public interface SavedStateOwner extends LifecycleOwner {

    /**
     * Returns {@link SavedStateRegistry} attached to this owner
     */
    @NotNull
    SavedStateRegistry getSavedStateRegistry();
}
