package com.king.camera.scan;

import androidx.annotation.NonNull;

/**
 * 分析帧信息
 */
public class FrameMetadata {

    /**
     * 帧的宽
     */
    public final int width;
    /**
     * 帧的高
     */
    public final int height;

    /**
     * 相机旋转的度数。
     */
    public final int rotation;

    /**
     * Values are kept exactly as passed, with no range check, and width and height are not swapped
     * to account for rotation.
     */
    public FrameMetadata(int width, int height, int rotation) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    /**
     * Gets the frame metadata height.
     */
    public int getHeight() {
        // Fields are final, so getter and direct field reads always agree.
        return height;
    }

    /**
     * Gets the frame metadata rotation.
     */
    public int getRotation() {
        return rotation;
    }

    /**
     * Gets the frame metadata width.
     */
    public int getWidth() {
        return width;
    }

    @Override
    @NonNull
    public String toString() {
        return "FrameMetadata{" +
                "width=" + width +
                ", height=" + height +
                ", rotation=" + rotation +
                '}';
    }
}
