/*
 * Checks the resume list in SharedPrefs: find gives the index of the entry with the same stream id
 * and URL or -1, save with -1 appends and with an index replaces, and finds gives the entry at an
 * index or null past the end.
 */
package com.cz.CINEPLAY.Utlis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.cz.CINEPLAY.Model.ResumeVideoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefsTest {

    @Test
    public void resumeListFindsReplacesAndAdds() {
        Context context = RuntimeEnvironment.getApplication();
        // The list starts empty because Robolectric gives each test a fresh application and prefs.
        assertEquals(-1, SharedPrefs.find(context, new ResumeVideoModel(7, 0, "http://h/a.mkv")));
        SharedPrefs.save(context, -1, new ResumeVideoModel(7, 12000, "http://h/a.mkv"));
        SharedPrefs.save(context, -1, new ResumeVideoModel(8, 15000, "http://h/b.mkv"));

        int index = SharedPrefs.find(context, new ResumeVideoModel(8, 0, "http://h/b.mkv"));
        assertEquals(1, index);
        // Same stream id with another URL is not a match.
        assertEquals(-1, SharedPrefs.find(context, new ResumeVideoModel(8, 0, "http://h/other.mkv")));

        SharedPrefs.save(context, index, new ResumeVideoModel(8, 30000, "http://h/b.mkv"));
        assertEquals(30000, SharedPrefs.finds(context, 1).startTime);
        assertEquals(12000, SharedPrefs.finds(context, 0).startTime);
        assertNull(SharedPrefs.finds(context, 2));
    }
}
