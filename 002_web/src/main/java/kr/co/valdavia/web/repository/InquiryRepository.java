package kr.co.valdavia.web.repository;

import kr.co.valdavia.web.model.Inquiry;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * Plain CRUD for inquiries keyed by Long id; no custom queries.
 */
public interface InquiryRepository extends JpaRepository<Inquiry, Long> {
}
