/*
 * Runs aapt on the app's manifest and resources, then checks that every static field in R's nested
 * classes, with its value, matches a line of the symbol file aapt writes.
 */
package com.aldalor.ninja.weapons;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.TreeSet;
import org.junit.Test;

public class RTest {
    @Test
    public void aaptGivesEachResourceItsIdInR() throws Exception {
        // Exit code 0 means aapt succeeded; waitFor blocks so target/R.txt exists before it is
        // read.
        assertEquals(0, new ProcessBuilder("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml",
                "-S", "src/main/res", "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-F", "target/resources.ap_", "-J", "target", "--output-text-symbols", "target")
                .inheritIO().start().waitFor());
        var held = new TreeSet<String>();
        for (var c : R.class.getClasses()) {
            for (var f : c.getFields()) {
                // Fields are static, so getInt takes null; %08x pads to eight hex digits, making a
                // value of 1 read 0x00000001.
                held.add(String.format("int %s %s 0x%08x", c.getSimpleName(), f.getName(), f.getInt(null)));
            }
        }
        // Set comparison ignores line order but fails on any extra or missing entry.
        assertEquals(new TreeSet<>(Files.readAllLines(Path.of("target/R.txt"))), held);
    }
}
