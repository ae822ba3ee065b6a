/*
 * A process-wide event bus. get() makes the single instance on first use. register adds a new
 * PublishSubject under a tag and returns it, post sends content to every subject under that tag,
 * and unregister removes one. Each tag maps to a CopyOnWriteArrayList, so post can iterate while
 * other threads register or unregister. A PublishSubject delivers only events posted after
 * subscription, so earlier events are never replayed.
 */
package com.selrario.app.utils;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * 事件总线: 每个tag一组Subject, post(tag, content)发给该tag下注册的所有Observable
 */
public class RxBus {

    private static RxBus instance;

    private ConcurrentHashMap<Object, List<Subject>> subjectMapper = new ConcurrentHashMap<>();

    private RxBus() {
    }

    public static synchronized RxBus get() {
        if (instance == null) {
            instance = new RxBus();
        }
        return instance;
    }

    /**
     * 注册: 返回一个只收该tag事件的Observable
     */
    @SuppressWarnings("unchecked")
    public <T> Observable<T> register(Object tag, Class<T> clazz) {
        List<Subject> subjectList = subjectMapper.get(tag);
        if (subjectList == null) {
            subjectList = new CopyOnWriteArrayList<>();
            // putIfAbsent makes two threads registering a new tag at once share one list; the
            // loser adopts the winner's list.
            List<Subject> old = subjectMapper.putIfAbsent(tag, subjectList);
            if (old != null) {
                subjectList = old;
            }
        }
        Subject<T, T> subject = PublishSubject.create();
        subjectList.add(subject);
        return subject;
    }

    /**
     * 取消注册: 从该tag下移除register返回的Observable
     */
    public void unregister(Object tag, Observable<?> observable) {
        List<Subject> subjectList = subjectMapper.get(tag);
        if (subjectList != null) {
            // Removes by equality, so the caller must pass the exact Observable that register
            // returned.
            subjectList.remove(observable);
            if (subjectList.isEmpty()) {
                // The tag is dropped once its last subject is removed; a later post to that tag
                // reaches nobody.
                subjectMapper.remove(tag);
            }
        }
    }

    /**
     * 发送事件给该tag下的所有注册者
     */
    @SuppressWarnings("unchecked")
    public void post(Object tag, Object content) {
        List<Subject> subjectList = subjectMapper.get(tag);
        if (subjectList != null) {
            for (Subject subject : subjectList) {
                // The content is not checked against the registered class, so each subscriber must
                // expect the type that is posted.
                subject.onNext(content);
            }
        }
    }
}
