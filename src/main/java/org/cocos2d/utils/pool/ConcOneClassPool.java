/*
 * Recycles objects of one type: get pops a previously freed instance from a shared stack, and
 * calls the subclass's allocate only when pop yields null.
 */
package org.cocos2d.utils.pool;

import org.cocos2d.utils.collections.ConcNodeCachingStack;

public abstract class ConcOneClassPool<T> {

    private ConcNodeCachingStack<T> objs;


    public ConcOneClassPool() {
        objs =  new ConcNodeCachingStack<>();
    }

    public T get() {
        T ret = objs.pop();
        if (ret == null) {
            ret = allocate();
        }
        return ret;
    }

    public void free(T obj) {
        objs.push(obj);
    }

    protected abstract T allocate();
}
