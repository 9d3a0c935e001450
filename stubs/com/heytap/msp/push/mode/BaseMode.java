// Stand-in for the OPPO (HeyTap) push SDK (not served): base of the message models a parser builds.
package com.heytap.msp.push.mode;

public abstract class BaseMode {
}
