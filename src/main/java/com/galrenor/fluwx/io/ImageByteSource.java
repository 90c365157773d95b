/*
 * Supplies an image's original bytes and a compressed copy limited by a maximum size, both as
 * Kotlin suspend calls that deliver the array through the given Continuation.
 */
package com.galrenor.fluwx.io;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

public interface ImageByteSource {

    /**
     * Never null, unlike the two byte readers.
     */
    @NotNull
    ImageInfo getImage();

    /**
     * 原图对应的byte数组
     */
    @Nullable
    Object readByteArray(@NotNull Continuation<? super byte[]> continuation);

    /**
     * 经过压缩的byte数组
     */
    @Nullable
    Object compressedByteArray(@NotNull Context context, int maxSize, @NotNull Continuation<? super byte[]> continuation);
}
