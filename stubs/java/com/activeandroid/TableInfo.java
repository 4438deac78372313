/*
 * Stand-in for ActiveAndroid's TableInfo (see ActiveAndroid): a model class's table, its @Column
 * fields (of the class and its superclasses), and the mapping of a model to a row and back.
 * Columns hold strings, numbers, booleans and enums (by name).
 */
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike ActiveAndroid's TableInfo, which only describes a table, this stub also builds the CREATE
 * TABLE statement, the row of a model and the model of a row. It has no type serializers and no
 * fields that refer to other models. A field of a type it does not list is read back as a double.
 */
public final class TableInfo {

    static final String ID = "Id";

    private final Class<? extends Model> type;
    private final String name;
    private final List<Field> fields = new ArrayList<Field>();

    TableInfo(Class<? extends Model> type) {
        this.type = type;
        this.name = type.getAnnotation(Table.class).name();
        for (Class<?> c = type; c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
    }

    public String getTableName() {
        return name;
    }

    String createSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (" + ID
                + " INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields) {
            Column column = field.getAnnotation(Column.class);
            Class<?> t = field.getType();
            boolean real = t == double.class || t == Double.class || t == float.class || t == Float.class;
            boolean text = t == String.class || t.isEnum();
            sql.append(", ").append(column.name()).append(real ? " REAL" : text ? " TEXT" : " INTEGER");
            if (column.unique())
                sql.append(" UNIQUE ON CONFLICT REPLACE");
        }
        return sql.append(")").toString();
    }

    ContentValues values(Model model) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        if (model.mId != null)
            values.put(ID, model.mId);
        for (Field field : fields) {
            String column = field.getAnnotation(Column.class).name();
            Object value = field.get(model);
            if (value == null)
                values.putNull(column);
            else if (value instanceof Boolean)
                values.put(column, (Boolean) value ? 1 : 0);
            else if (value instanceof Number)
                values.put(column, value.toString());
            else
                values.put(column, value instanceof Enum ? ((Enum<?>) value).name() : value.toString());
        }
        return values;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public Model load(Cursor cursor) throws ReflectiveOperationException {
        Model model = type.getDeclaredConstructor().newInstance();
        model.mId = cursor.getLong(cursor.getColumnIndexOrThrow(ID));
        for (Field field : fields) {
            int i = cursor.getColumnIndexOrThrow(field.getAnnotation(Column.class).name());
            if (cursor.isNull(i))
                continue;
            Class<?> t = field.getType();
            if (t == String.class)
                field.set(model, cursor.getString(i));
            else if (t.isEnum())
                field.set(model, Enum.valueOf((Class<Enum>) t, cursor.getString(i)));
            else if (t == boolean.class || t == Boolean.class)
                field.set(model, cursor.getInt(i) != 0);
            else if (t == int.class || t == Integer.class)
                field.set(model, cursor.getInt(i));
            else if (t == long.class || t == Long.class)
                field.set(model, cursor.getLong(i));
            else if (t == float.class || t == Float.class)
                field.set(model, cursor.getFloat(i));
            else
                field.set(model, cursor.getDouble(i));
        }
        return model;
    }
}
