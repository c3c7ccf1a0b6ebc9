package com.tf.calc.doc.pivot;

import java.util.ArrayList;

/**
 * The fields of a pivot cache, in order.
 */
public class CacheFieldList extends ArrayList<CacheField> {
}
