/*
 * Stand-in for the maker's shared library (com.tf.io), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.io.custom;

/** Custom storage under the name the save tasks use. */
public class CustomIO extends CustomStorage {
}
