package com.fenvoro.fenvoro.callback;

import com.fenvoro.fenvoro.App;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * Parses the whole answer body with Gson into the callback's own type argument, e.g.
 * new JsonCallback<BaseResultEntity<UserBean>>(){}. An error code inside the envelope is no
 * exception: the screens check it with CodeUtils.compareCode. A body that does not parse ends in
 * onError.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        ResponseBody body = response.body();
        if (body == null) return null;
        T data = App.getGson().fromJson(body.charStream(), type);
        response.close();
        return data;
    }
}
