package com.tf.calc.view.action;

/**
 * The Format Picture item while the picture is cropped, under the name the shape menu gives it: {@link PictureFormatAction}.
 */
public final class PictureFormatCheckedAction {
    public static final PictureFormatAction INSTANCE = PictureFormatAction.INSTANCE;
    private PictureFormatCheckedAction() {
    }
}
