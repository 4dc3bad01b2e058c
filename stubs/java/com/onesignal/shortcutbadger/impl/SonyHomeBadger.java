// Stand-in for ShortcutBadger's Sony badger (a type only).
package com.onesignal.shortcutbadger.impl;

public class SonyHomeBadger {
}
