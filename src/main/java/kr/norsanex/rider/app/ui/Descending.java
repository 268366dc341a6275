/*
 * Orders Integers largest first by calling compareTo with swapped arguments.
 */
package kr.norsanex.rider.app.ui;

import java.util.Comparator;

// 정렬 
class Descending implements Comparator<Integer> {
    //내림차순으로 정렬하다
    @Override
    public int compare(Integer a, Integer b)
    {
        return b.compareTo(a);
    }
}
