package com.king.camera.scan;

import androidx.annotation.Nullable;
import androidx.camera.core.Camera;

/**
 * CameraX
 */
public interface CameraController {

    /**
     * Starts the camera.
     */
    void startCamera();

    /**
     * Stops the camera.
     */
    void stopCamera();

    /**
     * Release the CameraX resources
     */
    void release();

    /**
     * Gets the camera.
     */
    @Nullable
    Camera getCamera();
}
