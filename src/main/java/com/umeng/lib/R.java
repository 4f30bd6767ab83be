package com.umeng.lib;

public final class R {
}
