/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.lannolia.mengmengzuan.wall;

class Placeholder {

}
