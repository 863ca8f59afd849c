/*
 * Spring Data derives the query: visible rows by year text descending, then sortOrder ascending.
 */
package kr.co.valdavia.web.repository;

import java.util.List;

import kr.co.valdavia.web.model.CompanyHistory;

import org.springframework.data.jpa.repository.JpaRepository;

public interface CompanyHistoryRepository extends JpaRepository<CompanyHistory, Long> {
    List<CompanyHistory> findByVisibleTrueOrderByYearDescSortOrderAsc();
}
