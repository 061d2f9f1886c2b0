/*
 * Builds a two-series line chart through the chart procedures into the chart window's image.
 * Series 1 gets three values and series 2 gets one, and the test checks that drawing leaves no
 * messages and puts points in the image. WIN_Chart must be started first so WIN_Chart.IMG_Line
 * exists as the destination, and settle lets pending UI work finish before the messages and the
 * points are read.
 */
package com.mycompany.unitouch_reporting.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.mycompany.unitouch_reporting.AppDriver;

import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.WDChampImage;

/** The chart window's line chart, through the chart procedures the window calls, with data its button never gives. */
@RunWith(RobolectricTestRunner.class)
public class LineChartTest {

    /**
     * A fresh driver for each test instance, closed after every test.
     */
    private final AppDriver app = new AppDriver();

    @After
    public void closeApp() {
        app.close();
    }

    @Test
    public void seriesOfDifferentLengthsAreDrawn() {
        app.launch();
        app.perform("start WIN_Chart");
        WDObjet chart = new WDChaineA("Uneven");
        GWDCPJava_procedures.fWD_grCreate(chart, new WDEntier(2));
        GWDCPJava_procedures.fWD_grDestinationControl(chart, new WDChaineA("WIN_Chart.IMG_Line"));
        // Series 1 gets 10, 20 and 30, while series 2 below gets only 5.
        for (int value = 1; value <= 3; value++) {
            GWDCPJava_procedures.fWD_grAddData(chart, new WDEntier(1), new WDEntier(value * 10));
        }
        GWDCPJava_procedures.fWD_grAddData(chart, new WDEntier(2), new WDEntier(5));
        GWDCPJava_procedures.fWD_grDraw(chart);
        app.settle();
        // An empty message list prints as [], so any message from the draw fails here.
        assertEquals("[]", app.takeMessages().toString());
        assertTrue(AppDriver.drawnPoints((WDChampImage) app.control("IMG_Line")) > 0);
    }
}
