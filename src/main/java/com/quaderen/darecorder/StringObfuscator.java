/*
 * Keyed two-way string conversion; only converting back can throw RecorderException2.
 */
package com.quaderen.darecorder;

public interface StringObfuscator {

    public String unobfuscate(String obfuscated, String key) throws RecorderException2;

    public String obfuscate(String original, String key);

}
