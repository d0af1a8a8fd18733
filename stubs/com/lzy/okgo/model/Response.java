package com.lzy.okgo.model;

/** Stand-in for OkGo's Response; nothing here reads it. */
public class Response<T> {
}
