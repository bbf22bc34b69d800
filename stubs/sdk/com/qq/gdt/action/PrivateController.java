// Stand-in for Tencent GDT's PrivateController, an ad service not rebuilt here: what the game lets GDT read.
package com.qq.gdt.action;

public abstract class PrivateController {

    public abstract boolean isCanUsePhoneState();
}
