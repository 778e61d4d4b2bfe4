/*
 * Sends System.out to a buffer, runs Main with no arguments, puts the stream back in finally, then
 * compares everything printed.
 */
package com.valtazo.demo;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/** Runs the program as it starts and reads what it prints. */
public class MainTest {

    @Test
    public void printsBannerThenEachRecordsDescription() {
        PrintStream original = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Main.main(new String[0]);
        } finally {
            System.setOut(original);
        }
        // Using the platform separator keeps the expected text right on every platform.
        String n = System.lineSeparator();
        assertEquals(n + "PRO " + n + "ENTERPRISE " + n + "FREE " + n, printed.toString());
    }
}
