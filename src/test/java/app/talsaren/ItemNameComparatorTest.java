/*
 * Sorts ConfigInfo items with ItemNameComparator and checks the order by account id (alice, bob,
 * carol), read back through their platforms u2, u3, u1.
 */
package app.talsaren;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ItemNameComparatorTest {
    @Test
    public void ordersByAccountId() {
        List<ConfigInfo> items = Arrays.asList(new ConfigInfo("carol", "u1"), new ConfigInfo("alice", "u2"), new ConfigInfo("bob", "u3"));
        items.sort(new ItemNameComparator());
        List<String> platforms = new ArrayList<>();
        for (ConfigInfo item : items) {
            platforms.add(item.getPlatform());
        }
        assertEquals(Arrays.asList("u2", "u3", "u1"), platforms);
    }
}
