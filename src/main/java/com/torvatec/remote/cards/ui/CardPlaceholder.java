/*
 * Empty package-private class with no fields or methods.
 */
package com.torvatec.remote.cards.ui;

class CardPlaceholder {
}
