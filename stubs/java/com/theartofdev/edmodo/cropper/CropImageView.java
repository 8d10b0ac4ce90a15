/* Stand-in for the image-cropper library's view: only the guideline setting that the app passes. */
package com.theartofdev.edmodo.cropper;

public final class CropImageView {

    public enum Guidelines {
        ON
    }

    private CropImageView() {
    }
}
