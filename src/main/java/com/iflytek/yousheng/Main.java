/*
 * Declares an empty public class with no fields or methods.
 */
package com.iflytek.yousheng;

public class Main {
}
