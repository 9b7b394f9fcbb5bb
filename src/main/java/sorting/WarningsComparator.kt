package sorting

import com.bratevio.sae.model.domain.Warning

/** Warnings by priority, the most urgent (lowest number) first. */
class WarningsComparator : Comparator<Warning> {
    override fun compare(o1: Warning, o2: Warning) = o1.priority.compareTo(o2.priority)
}
