/*
 * Runs the whole program on the samples and checks the file it writes.
 */
package com.iflytek.yousheng;

import java.nio.file.*;

public class SynthesizerTest {
    public void testMix() throws Exception {
        MainApp.main(new String[] {"samples/tasks.xlsx", "samples", "samples", "target"});
        byte[] b = Files.readAllBytes(Path.of("target/voice.wav"));
        // Rebuilds the last little-endian sample from its two bytes.
        assert (b[b.length - 2] & 0xff | b[b.length - 1] << 8) == 2000;
    }
}
