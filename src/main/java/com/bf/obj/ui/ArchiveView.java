package com.bf.obj.ui;

//存档界面
public class ArchiveView extends GameInterface {

}
