/*
 * Persists Inquiry entities with Long ids; Spring Data derives each query below from its method
 * name.
 */
package kr.co.valdavia.web.repository;

import kr.co.valdavia.web.model.Inquiry;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;

public interface InquiryRepository extends JpaRepository<Inquiry, Long> {
    Page<Inquiry> findByStatus(String status, Pageable pageable);
    long countByStatus(String status);
    /**
     * Returns at most five inquiries, newest createdAt first.
     */
    java.util.List<Inquiry> findTop5ByOrderByCreatedAtDesc();
}
