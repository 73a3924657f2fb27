/*
 * Empty package-private class with no fields, methods or behavior.
 */
package com.lannolia.mengmengzuan.ui;

class UiPlaceholder {
}
