// Stand-in for the CM game SDK (not served): the game's first-packet loader, handed to its web view client.
package com.cmcm.cmgame.utils;

public class FirstPacketManager {
}
