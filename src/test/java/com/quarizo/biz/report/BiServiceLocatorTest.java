/*
 * Sends report calls into a MemoryLogEngine and reads back the record each one writes. setUp
 * installs a fresh engine through AutoPointerInitializer and makes ReporterDefault the default
 * report class of Reporter. Both tests' calls go through that chain. The assertions look for
 * key=value pairs in the record's form-encoded text, where a space is written as '+'.
 */
package com.quarizo.biz.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alvavan.reporter.Reporter;
import com.luojilab.netsupport.autopoint.library.fun.MemoryLogEngine;
import com.luojilab.netsupport.autopoint.library.initializer.AutoPointerInitializer;
import com.quarizo.biz.bi.helper.PushReportKt;
import com.quarizo.libbase.statistics.reporter.ReporterDefault;
import com.quarizo.libbase.statistics.reporter.StatisticsReporter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * A report call goes from the report interface through the reporter and StatisticsReporter to the
 * tracker's log engine, as one record with the event name and the call's parameters.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BiServiceLocatorTest {

    private MemoryLogEngine engine;

    @Before
    public void setUp() {
        engine = new MemoryLogEngine();
        AutoPointerInitializer.getInstance().init(RuntimeEnvironment.getApplication(), engine);
        // Set in every setUp, so both tests report through the same default class.
        Reporter.setDefaultReport(ReporterDefault.class);
    }

    @Test
    public void bannerClickReachesTheLogEngine() {
        // Of the seven arguments, the record is checked for only the first three: the name,
        // position 2 and the log id.
        BiServiceLocatorKt.home(StatisticsReporter.INSTANCE)
                .clickBanner("Summer camp", 2, "act-7", "click", "轮播", "首页", "顶部");

        List<String> records = engine.getRecords();
        // One call should yield exactly one record.
        assertEquals(1, records.size());
        String record = records.get(0);
        assertTrue(record, record.contains("ev=sndd_app_traffic"));
        // The space in "Summer camp" is form-encoded as '+'.
        assertTrue(record, record.contains("name=Summer+camp"));
        assertTrue(record, record.contains("pos_id=2"));
        assertTrue(record, record.contains("log_id=act-7"));
    }

    @Test
    public void pushOpenIsReportedWithItsJob() {
        // A top-level Kotlin function, reached from Java through its PushReportKt file class.
        PushReportKt.reportJob("New lesson", "job-42");

        String record = engine.getRecords().get(0);
        assertTrue(record, record.contains("ev=sndd_push_click_v2"));
        assertTrue(record, record.contains("job_id=job-42"));
        assertTrue(record, record.contains("log_name=New+lesson"));
    }
}
