package dev.ixbetor.essentials.data;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Персональные данные игрока, хранящиеся в {@code players/<uuid>.json}: точки
 * дома и точка «назад» для {@code /back}.
 */
public class PlayerData {

    /** Точки дома по имени. */
    public Map<String, Point> homes = new LinkedHashMap<>();

    /** Куда перенесёт {@code /back}. */
    public Point back;

    /** Последний известный ник игрока. {@code null}, если ещё не сохранён. */
    public String lastKnownName;

    /**
     * Gson writes a JSON null straight into the field, bypassing the initializer, so callers
     * should use this accessor rather than reading homes directly.
     */
    public Map<String, Point> homes() {
        if (homes == null) {
            homes = new LinkedHashMap<>();
        }
        return homes;
    }
}
