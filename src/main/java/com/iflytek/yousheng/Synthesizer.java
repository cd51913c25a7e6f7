/*
 * Mixes background music into voice recordings as a spreadsheet directs. doSynthesis reads the
 * first sheet and turns each data row into a Task, whose fields are filled through their
 * annotations. mix then overlays the scaled, looped music onto the voice samples. It writes a WAVE
 * file with the voice file's name into the target directory.
 */
package com.iflytek.yousheng;

import com.iflytek.yousheng.excel.ExcelCell;
import java.io.*;
import java.nio.*;
import javax.sound.sampled.*;
import org.apache.poi.ss.usermodel.*;

public record Synthesizer(String excelFile, String srcDir, String bgmDir, String tgtDir) {
    static class Task {
        @ExcelCell(index = 0)
        String source;

        @ExcelCell(index = 1)
        String bgm;

        @ExcelCell(index = 2, defaultValue = "0.3")
        double volume;

        /**
         * Fills each declared field from the cell at its annotation's index; a blank cell takes
         * the annotation's default, and non-String fields are parsed as doubles.
         */
        Task(Row row) throws Exception {
            for (var field : getClass().getDeclaredFields()) {
                ExcelCell cell = field.getAnnotation(ExcelCell.class);
                String text = new DataFormatter().formatCellValue(row.getCell(cell.index()));
                text = text.isEmpty() ? cell.defaultValue() : text;
                field.set(this, field.getType() == String.class ? text : Double.valueOf(text));
            }
        }
    }

    public void doSynthesis() {
        try (Workbook workbook = WorkbookFactory.create(new File(excelFile), null, true)) {
            new File(tgtDir).mkdirs();
            for (Row row : workbook.getSheetAt(0)) {
                // Row 0 is skipped as the header.
                if (row.getRowNum() > 0) {
                    mix(new Task(row));
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private void mix(Task task) throws Exception {
        AudioInputStream source = AudioSystem.getAudioInputStream(new File(srcDir, task.source));
        byte[] voice = source.readAllBytes();
        // Converts the music to the voice's format so both sample streams line up one for one.
        AudioInputStream bgm = AudioSystem.getAudioInputStream(source.getFormat(),
                AudioSystem.getAudioInputStream(new File(bgmDir, task.bgm)));
        // Reads both as 16-bit little-endian samples; writing through v changes voice in place,
        // and voice is the array written out below.
        var v = ByteBuffer.wrap(voice).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
        var b = ByteBuffer.wrap(bgm.readAllBytes()).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
        for (int i = 0; i < v.limit(); i++) {
            // The modulo loops the music; for example a voice sample of 30000 plus 0.3 times 10000
            // gives 33000, which is clamped to 32767.
            double sum = v.get(i) + task.volume * b.get(i % b.limit());
            v.put(i, (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, sum)));
        }
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(voice), source.getFormat(),
                source.getFrameLength()), AudioFileFormat.Type.WAVE, new File(tgtDir, task.source));
    }
}
