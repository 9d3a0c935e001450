package com.talrobex.function.battery.model;

import java.util.ArrayList;

/**
 * The levels recorded on one day, oldest first.
 */
public class BatterPowerLine {
    /** The day, yyyy-MM-dd; also the title the record-detail page is opened with. */
    public String title;
    public ArrayList<BatterPowerPoint> points = new ArrayList<>();
}
