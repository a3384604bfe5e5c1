package com.torvatec.remote.base.ui.commonwidgets;

/**
 * Header a status page may show above its cards.
 */
public class StatusHeader {
}
