package com.tf.cvcalc.doc;

/** A picture placed on a sheet. */
public class PictureShape extends com.tf.drawing.ShapeBase {
}
