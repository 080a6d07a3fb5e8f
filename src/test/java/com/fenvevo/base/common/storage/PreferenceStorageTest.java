package com.fenvevo.base.common.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;

/** The SDK's typed preferences: values by type, removal, clearing, and observing a key. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceStorageTest {
    private final PreferenceStorage prefs = new PreferenceStorageBuilder(RuntimeEnvironment.getApplication()).build("reader_prefs");

    private static <T> Job observe(Flow<T> flow, List<T> seen) {
        return BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getUnconfined(), CoroutineStart.DEFAULT,
                (scope, cont) -> flow.collect((value, c) -> {
                    seen.add(value);
                    return Unit.INSTANCE;
                }, cont));
    }

    @Test
    public void storesTypedValues() {
        prefs.put("serial", "110012345678");
        prefs.put("battery", 87);
        prefs.put("last_seen", 1700000000000L);
        prefs.put("tips", true);
        assertEquals("110012345678", prefs.getString("serial"));
        assertEquals(87, prefs.getInt("battery", 0));
        assertEquals(1700000000000L, prefs.getLong("last_seen", 0));
        assertTrue(prefs.getBoolean("tips", false));
        assertEquals(1.5f, prefs.getFloat("missing", 1.5f), 0f);

        prefs.remove("serial");
        assertNull(prefs.getString("serial"));
        assertFalse(prefs.contains("serial"));
        assertTrue(new PreferenceStorageBuilder(RuntimeEnvironment.getApplication()).build("reader_prefs").contains("battery"));
        prefs.clear();
        assertFalse(prefs.contains("battery"));
    }

    @Test
    public void observesOneKey() {
        List<String> names = new ArrayList<>();
        List<Integer> levels = new ArrayList<>();
        Job nameJob = observe(prefs.getStringAsFlow("name"), names);
        Job levelJob = observe(prefs.getIntAsFlow("battery", -1), levels);

        prefs.put("name", "Solo");
        prefs.put("battery", 80);
        prefs.put("other", "x");
        prefs.put("name", "Solo 2");
        prefs.remove("battery");
        prefs.clear();
        nameJob.cancel(null);
        levelJob.cancel(null);
        prefs.put("name", "after");

        assertEquals(Arrays.asList("Solo", "Solo 2"), names);
        assertEquals(Arrays.asList(80, -1), levels);
    }
}
