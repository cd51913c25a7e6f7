/*
 * Command-line entry point that passes four paths (Excel file, source, BGM and target directories)
 * to a Synthesizer and runs its synthesis.
 */
package com.iflytek.yousheng;

public class MainApp {
    public static void main(String[] args) {
        if (args.length != 4) {
            System.out.println("Usage: java -jar YoushengSynthesizer.jar <excel_file> <source_dir> <BGM_dir> <target_dir>");
            // Usage text is printed before throwing so the caller sees the expected argument
            // order.
            throw new IllegalArgumentException("Illegal number of arguments.");
        }

        String excelFile = args[0];
        String srcDir = args[1];
        String bgmDir = args[2];
        String tgtDir = args[3];

        Synthesizer synthesizer = new Synthesizer(excelFile, srcDir, bgmDir, tgtDir);
        synthesizer.doSynthesis();
    }
}
