package com.tf.calc.doc.pivot;

/**
 * Cache fields a grouping refers to.
 */
public class CacheFieldRefs extends CacheFieldList {
}
