// Stand-in for OneSignal's influence channel (a type only).
package com.onesignal.influence.domain;

public class OSInfluenceChannel {
}
