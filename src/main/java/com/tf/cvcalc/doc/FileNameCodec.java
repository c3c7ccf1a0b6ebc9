package com.tf.cvcalc.doc;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * Decodes file names stored URL-encoded, as the recovery files are.
 */
public class FileNameCodec {
    public static String decode(String name) {
        return URLDecoder.decode(name, StandardCharsets.UTF_8);
    }
}
