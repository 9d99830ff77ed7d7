/*
 * A generic RecyclerView adapter in which subclasses write only convert. onCreateViewHolder
 * inflates layoutId and binds the row through reflection. onBindViewHolder records the position in
 * the holder and passes the cast binding and the list item to convert.
 */
package com.zennedor.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Adapter over the caller's own list (the same instance: the caller changes it and calls notify...).
 * Each row is inflated from layoutId and bound to VB through VB's static bind(View), found from the
 * subclass's type arguments; convert fills it.
 */
public abstract class CommonRecyclerAdapter<T, VB extends ViewBinding> extends RecyclerView.Adapter<CommonRecyclerHolder> {

    protected Context mContext;
    private final List<T> mData;
    private final int layoutId;
    /**
     * The method is cached after the first row, so the reflective lookup runs once per adapter.
     */
    private Method bindMethod;

    public CommonRecyclerAdapter(Context context, List<T> data, int layoutId) {
        this.mContext = context;
        this.mData = data;
        this.layoutId = layoutId;
    }

    /**
     * This is called for every bind, including recycled rows, so it must set every view it
     * changes.
     */
    public abstract void convert(CommonRecyclerHolder holder, VB binding, T t);

    @NonNull
    @Override
    public CommonRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Falls back to the RecyclerView's context when the adapter was given none.
        Context context = mContext != null ? mContext : parent.getContext();
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new CommonRecyclerHolder(view, bind(view));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull CommonRecyclerHolder holder, int position) {
        holder.listPosition = position;
        convert(holder, (VB) holder.binding, mData.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty adapter.
        return mData == null ? 0 : mData.size();
    }

    private ViewBinding bind(View view) {
        try {
            if (bindMethod == null) {
                bindMethod = bindingClass().getMethod("bind", View.class);
            }
            return (ViewBinding) bindMethod.invoke(null, view);
        } catch (ReflectiveOperationException e) {
            // Reflection failures, such as a binding class with no bind(View), become an
            // IllegalStateException that carries the cause.
            throw new IllegalStateException("cannot bind row layout of " + getClass().getName(), e);
        }
    }

    /** The VB argument given where a subclass extends CommonRecyclerAdapter. */
    private Class<?> bindingClass() {
        Class<?> c = getClass();
        // Walks up from the concrete class, checking each generic superclass. For OrderAdapter
        // extends CommonRecyclerAdapter<Order, ItemOrderBinding>, Order is skipped and
        // ItemOrderBinding is returned. A type variable is not a Class, so some subclass must name
        // a concrete binding type.
        while (c != null && c != CommonRecyclerAdapter.class) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) arg)) {
                        return (Class<?>) arg;
                    }
                }
            }
            c = c.getSuperclass();
        }
        throw new IllegalStateException(getClass().getName() + " names no ViewBinding type");
    }
}
