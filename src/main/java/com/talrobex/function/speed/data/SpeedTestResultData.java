package com.talrobex.function.speed.data;

/**
 * One network speed test: where it ran (address, operator, region) and what it measured.
 * Speeds in KB/s, sizes in bytes, times in ms.
 */
public class SpeedTestResultData {
    public String ip;
    public int operatorType;
    public String operatorName;
    public String province;
    public String city;
    public long ping;
    /** Packet loss rate, percent. */
    public float ostRate;
    /** Jitter of the ping, ms. */
    public long shake;
    public float downloadSpeed;
    public long downloadSize;
    public float uploadSpeed;
    public long uploadSize;
}
