/*
 * Package-private class with no fields or behavior, constructible only from within its package.
 */
package com.lannolia.mengmengzuan;

class EmptyPlaceholder {

	EmptyPlaceholder(){}
}
