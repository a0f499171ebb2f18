// Stand-in for the codbking date picker (not served): which parts of a date are picked.
package com.codbking.widget.bean;

public enum DateType {
    TYPE_YMD
}
