package com.talrobex.function.battery.model;

/**
 * Summary of a line: times plugged in, percent charged, percent used.
 */
public class BatterPowerDes {
    public int count;
    public float rise;
    public float fall;
}
