// Stand-in for the GroMore mediation API of the CSJ ad SDK, not served on Maven Central: the init settings GroMore hands a custom network adapter.
package com.bytedance.sdk.openadsdk.mediation.custom;

public class MediationCustomInitConfig {
}
