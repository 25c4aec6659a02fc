/*
 * Builds an attribute lookup keyed by each entry's class index, choosing storage by how many
 * distinct indexes it has seen. Storage starts empty and becomes a one-element map for the first
 * index. It switches to a table once a second distinct index arrives, and later entries are set
 * into that table.
 */
package app.types

import app.indexing.Indexer
import app.util.AttributeArrayOwner
import app.util.EmptyIndexedStore
import app.util.IndexedStoreTable
import app.util.OneElementArrayMap

class AttributeMap(list: List<AttributeEntry>) : AttributeArrayOwner()
{
    companion object
    {
        val indexer: Indexer = Indexer(29)
        val EMPTY = AttributeMap(listOf())
    }

    init
    {
        arrayMap = EmptyIndexedStore
        for(attribute in list)
        {
            // Entries of the same class share one index.
            val idx: Int = indexer.indexOf(attribute::class)

            when (arrayMap.size())
            {
                0 -> arrayMap  = OneElementArrayMap(idx, attribute)
                1 ->
                {
                    val single: OneElementArrayMap<*> = arrayMap as OneElementArrayMap<*>
                    // When the same class arrives again, the newer entry replaces the stored one.
                    if (single.index == idx)
                    {
                        arrayMap = OneElementArrayMap(idx, attribute)
                    }
                    else
                    {
                        // A second index needs a table; the single stored entry moves into it
                        val table = IndexedStoreTable<AttributeEntry>()
                        table.data = arrayOfNulls<Any>(20)
                        table.count = 0
                        arrayMap = table
                        table.set(single.index, single.value as AttributeEntry)
                        arrayMap.set(idx, attribute)
                    }
                }
                else -> arrayMap.set(idx, attribute)
            }
        }
    }
}
