/*
 * Derived query returns visible FAQs ordered by orderNum, category, then createdAt.
 */
package kr.co.valdavia.web.repository;

import java.util.List;

import kr.co.valdavia.web.model.Faq;

import org.springframework.data.jpa.repository.JpaRepository;

public interface FaqRepository extends JpaRepository<Faq, Long> {
    List<Faq> findByVisibleTrueOrderByOrderNumAscCategoryAscCreatedAtAsc();
}
