/*
 * Persists News entities with Long ids, with queries derived from method names.
 */
package kr.co.valdavia.web.repository;

import kr.co.valdavia.web.model.News;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;

public interface NewsRepository extends JpaRepository<News, Long> {

    Page<News> findByVisibleTrue(Pageable pageable);
    Page<News> findByCategoryAndVisibleTrue(String category, Pageable pageable);
    long countByVisibleTrue();
    /**
     * Ignores visibility, so hidden items can also be among the five newest.
     */
    java.util.List<News> findTop5ByOrderByCreatedAtDesc();
}
